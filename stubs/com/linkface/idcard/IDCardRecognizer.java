// Stand-in for the LinkFace ID-card SDK (com.linkface.idcard.IDCardRecognizer): the side to scan.
package com.linkface.idcard;

public class IDCardRecognizer {
    public enum Mode {
        FRONT, BACK
    }
}
