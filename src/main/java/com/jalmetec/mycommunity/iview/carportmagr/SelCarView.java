package com.jalmetec.mycommunity.iview.carportmagr;

import com.jalmetec.mycommunity.entity.CarOrder;

import java.util.ArrayList;

public interface SelCarView {
    void showReturn(ArrayList<CarOrder> carOrder);
}
