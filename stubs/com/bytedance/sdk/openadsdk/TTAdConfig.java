// Stand-in for the ad SDK's TTAdConfig: the SDK settings (only kept, nothing acts on them).
package com.bytedance.sdk.openadsdk;

/**
 * SDK settings made with {@link Builder}.
 */
public class TTAdConfig {

    final String appId;
    final String data;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
    }

    /**
     * Settings other than the app id and the data JSON are accepted and have no effect here.
     */
    public static class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Extra settings as a JSON array of {"name", "value"} objects.
         */
        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
