// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
package com.stripe.android.model;

public final class PaymentMethod {

    private PaymentMethod() {
    }

    public static final class BillingDetails {
        private final String name;
        private final String email;
        private final String phone;

        private BillingDetails(String name, String email, String phone) {
            this.name = name;
            this.email = email;
            this.phone = phone;
        }

        public static final class Builder {
            private String name;
            private String email;
            private String phone;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setPhone(String phone) {
                this.phone = phone;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(name, email, phone);
            }
        }
    }
}
