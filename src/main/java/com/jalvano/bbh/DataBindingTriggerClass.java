/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalvano.bbh;

public class DataBindingTriggerClass {
}
