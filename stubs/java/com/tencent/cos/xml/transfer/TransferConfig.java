// Stand-in for the object storage SDK's transfer settings (local stand-in, see README). The local
// store copies each file in one piece, so there is nothing to set.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
