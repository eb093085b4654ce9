/*
 * Holds typed attribute keys, each created once at class load: STRING for component names, types
 * and addresses, and LONG for the port and status codes.
 */
package unnamed;

public abstract class OtelAttributeKeys {
    public static final TypedAttribute ATTR_COMPONENT_TYPE =
            TypedAttribute.create(ValueType.STRING, "otel.component.type");
    public static final TypedAttribute ATTR_COMPONENT_NAME =
            TypedAttribute.create(ValueType.STRING, "otel.component.name");
    public static final TypedAttribute ATTR_ERROR_TYPE =
            TypedAttribute.create(ValueType.STRING, "error.type");
    public static final TypedAttribute ATTR_SERVER_ADDRESS =
            TypedAttribute.create(ValueType.STRING, "server.address");
    public static final TypedAttribute ATTR_SERVER_PORT =
            TypedAttribute.create(ValueType.LONG, "server.port");

    static {
        // Static initializers run in textual order, so this rpc.grpc.status_code key is created
        // between the port and HTTP keys but is not kept in any field.
        TypedAttribute.create(ValueType.LONG, "rpc.grpc.status_code");
    }

    public static final TypedAttribute ATTR_HTTP_RESPONSE_STATUS_CODE =
            TypedAttribute.create(ValueType.LONG, "http.response.status_code");
}
