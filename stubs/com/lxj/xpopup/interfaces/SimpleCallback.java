// Stand-in for XPopup (not served): an XPopupCallback to subclass for single callbacks.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
}
