// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal): the marker an
// activity implements to keep its own sizes instead of AutoSize's screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
