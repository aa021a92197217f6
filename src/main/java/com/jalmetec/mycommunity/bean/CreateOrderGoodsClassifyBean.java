package com.jalmetec.mycommunity.bean;

import java.util.List;

/**
 * A first-level goods class with its second-level classes, as selectClassifyList answers it.
 */
public class CreateOrderGoodsClassifyBean {
    private String image;
    private String classifyName;
    private List<DryCleanseClassifyListBean> dryCleanseClassifyList;

    public String getImage() {
        return image;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public List<DryCleanseClassifyListBean> getDryCleanseClassifyList() {
        return dryCleanseClassifyList;
    }

    public static class DryCleanseClassifyListBean {
        private String classifyId;
        private String classifyName;

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
