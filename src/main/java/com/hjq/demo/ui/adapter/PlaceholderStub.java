/*
 * Declares an empty public class with no fields or methods.
 */
package com.hjq.demo.ui.adapter;

public class PlaceholderStub {}
