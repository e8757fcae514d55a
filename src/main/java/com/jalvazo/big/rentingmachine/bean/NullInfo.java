/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.jalvazo.big.rentingmachine.bean;

public class NullInfo {
}
