package com.jalmetec.mycommunity.entity;

import java.io.Serializable;

/**
 * A repair fitting of the catalogue, with the quantity used on one order.
 */
public class HomeMaintenanceFittings implements Serializable {

    private int id;
    private String fname;
    private int quantity;

    public String getFname() {
        return fname;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
