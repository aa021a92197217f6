package com.jalmetec.mycommunity.bean;

/**
 * A change to one goods row of the order detail, posted back to the goods picker.
 */
public class CreateOrderEventBusBean {
    public enum TYPE {DELETE, ADD, SUBTRACT}

    private String id;
    private TYPE type;

    public CreateOrderEventBusBean(String id, TYPE type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public TYPE getType() {
        return type;
    }
}
