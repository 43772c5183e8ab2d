/*
 * An empty serializable type that declares no fields or methods of its own.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class SelectTroopInfo implements Serializable {
}
