package com.jalmetec.mycommunity.iview.File;

import com.jalmetec.mycommunity.entity.FileOrder;

import java.util.List;

public interface IFileView {
    void showReturn(List<FileOrder> list);
    void shownofile();
}
