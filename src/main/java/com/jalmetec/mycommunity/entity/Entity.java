package com.jalmetec.mycommunity.entity;

import java.io.Serializable;

/**
 * Base of the entities; Serializable so that they can travel in intents.
 */
public class Entity implements Serializable {
}
