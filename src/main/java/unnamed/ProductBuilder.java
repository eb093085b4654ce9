/*
 * Serves two uses told apart by kind. The no-argument constructor makes a builder whose build
 * checks the product fields, while the other two constructors store a source name and a plain or
 * formatted message for toString to print.
 */
package unnamed;

public final class ProductBuilder {

        // 1 for a product builder, 0 for a tagged message printed by toString().
        public final int kind;
        public String productId;
        public String productType;

        public ProductBuilder() {
            kind = 1;
        }

        public ProductDetailsParams build() {
            // Checks run in this order, so a "first_party" type is rejected even when productId is
            // null; otherwise a null id is reported before a null type.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            } else if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            } else if (productType == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            return new ProductDetailsParams(this);
        }

        @Override
        public String toString() {
            switch (kind) {
                case 0:
                    // A source named "main" with the message "ready" prints as "<main>: ready".
                    return "<" + productId + ">: " + productType;
                default:
                    return super.toString();
            }
        }

        public ProductBuilder(NamedSource source, String message) {
            kind = 0;
            productId = source.getName();
            this.productType = message;
        }

        public ProductBuilder(NamedSource source, String format, Object[] args) {
            kind = 0;
            productId = source.getName();
            this.productType = String.format(format, args);
        }
    }
