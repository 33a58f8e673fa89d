// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
// The settings are kept but unused: the stand-in shows no 3-D Secure screens.
package com.stripe.android;

public final class PaymentAuthConfig {
    private static PaymentAuthConfig instance;

    private final Stripe3ds2Config stripe3ds2Config;

    private PaymentAuthConfig(Stripe3ds2Config stripe3ds2Config) {
        this.stripe3ds2Config = stripe3ds2Config;
    }

    public static synchronized void init(PaymentAuthConfig config) {
        instance = config;
    }

    public static final class Builder {
        private Stripe3ds2Config stripe3ds2Config;

        public Builder set3ds2Config(Stripe3ds2Config stripe3ds2Config) {
            this.stripe3ds2Config = stripe3ds2Config;
            return this;
        }

        public PaymentAuthConfig build() {
            return new PaymentAuthConfig(stripe3ds2Config);
        }
    }

    public static final class Stripe3ds2Config {
        private final int timeout;
        private final Stripe3ds2UiCustomization uiCustomization;

        private Stripe3ds2Config(int timeout, Stripe3ds2UiCustomization uiCustomization) {
            this.timeout = timeout;
            this.uiCustomization = uiCustomization;
        }

        public static final class Builder {
            private int timeout = 5;
            private Stripe3ds2UiCustomization uiCustomization;

            /** Minutes the authentication may take. */
            public Builder setTimeout(int timeout) {
                this.timeout = timeout;
                return this;
            }

            public Builder setUiCustomization(Stripe3ds2UiCustomization uiCustomization) {
                this.uiCustomization = uiCustomization;
                return this;
            }

            public Stripe3ds2Config build() {
                return new Stripe3ds2Config(timeout, uiCustomization);
            }
        }
    }

    public static final class Stripe3ds2UiCustomization {

        private Stripe3ds2UiCustomization() {
        }

        public static final class Builder {
            public Stripe3ds2UiCustomization build() {
                return new Stripe3ds2UiCustomization();
            }
        }
    }
}
