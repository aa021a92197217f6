package com.jalmetec.mycommunity.ui.activity.attendance;

import java.io.Serializable;

public class AttdanceBeanssss implements Serializable{
}
