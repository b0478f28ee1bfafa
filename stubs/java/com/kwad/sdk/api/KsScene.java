// Stand-in for the request settings of the com.kwad ad SDK: only the placement id is kept, for
// the "no ad" message; the other settings have no effect here.
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
