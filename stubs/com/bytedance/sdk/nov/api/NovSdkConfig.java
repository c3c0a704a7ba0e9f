// Stand-in for the ByteDance novel SDK's NovSdkConfig: start options. Not the real SDK.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.IDJXRouter;

public final class NovSdkConfig {
    private boolean debug;
    private boolean newUser;
    private IDJXPrivacyController privacyController;
    private IDJXRouter router;

    public IDJXPrivacyController getPrivacyController() {
        return privacyController;
    }

    public void setPrivacyController(IDJXPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public IDJXRouter getRouter() {
        return router;
    }

    public void setRouter(IDJXRouter router) {
        this.router = router;
    }

    public static final class Builder {
        private final NovSdkConfig config = new NovSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public NovSdkConfig build() {
            return config;
        }
    }
}
