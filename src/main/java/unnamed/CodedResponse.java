/*
 * Base response that stores a fixed integer code and returns it from getCode.
 */
package unnamed;

public abstract class CodedResponse extends ResponseBase {

    public final int code;

    public CodedResponse(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return code;
    }

}
