// Stand-in for the ad SDK's AdSlot: the request of one ad placement.
package com.bytedance.sdk.openadsdk;

/**
 * One ad request; only the code id and the express size matter to the stand-in.
 */
public class AdSlot {

    final String codeId;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Size in dp the app accepts for an express (template) ad.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        /**
         * Image size in px; the stand-in shows no images.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * The stand-in always answers with one ad.
         */
        public Builder setAdCount(int count) {
            // The count is ignored here; the real SDK uses it to request several ads.
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
