// Stand-in for the object storage SDK's service settings (local stand-in, see README). The local
// store keeps the region and scheme only; it has no server to reach with them.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig build() {
            return new CosXmlServiceConfig(this);
        }
    }
}
