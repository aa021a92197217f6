package com.jalmetec.mycommunity.iview.File;

import java.util.ArrayList;
import java.util.List;

public interface IFolderView {
    void showReturn(List<String> list, ArrayList list1);
}
