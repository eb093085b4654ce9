/*
 * Wraps key data in a ShortArrayBuffer plus AlgorithmParameters as a Java PrivateKey that reports
 * algorithm NH and PKCS#8 encoding. Both fields are transient, so Java serialization stores the
 * getEncoded bytes after the default fields, and readObject parses them back into parameters and
 * attributes. equals and hashCode look only at copies of parameters.values, so attributes do not
 * affect equality.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NhPrivateKey implements Key, PrivateKey {


    //~ Instanzvariablen --------------------------------------------------

    /**
     * The parameter.
     */
    public transient ShortArrayBuffer parameters;

    /**
     * The attributes.
     */
    public transient AlgorithmParameters attributes;

    /**
     * The serial id.
     */
    private static final long serialVersionUID = 1L;

    //~ Konstruktoren -----------------------------------------------------

    public NhPrivateKey() {

    }

    //~ Methoden ----------------------------------------------------------

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {

        // Must come first to match defaultWriteObject in writeObject; the byte array follows it in
        // the stream.
        in.defaultReadObject();

        KeyInfoParser parser = KeyInfoParser.parse((byte[]) in.readObject());
        attributes = parser.attributes;
        parameters =
            (ShortArrayBuffer) ErrorMapper2.createKey(parser);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getEncoded());
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof NhPrivateKey) == false) {
            return false;
        }
        NhPrivateKey other = (NhPrivateKey) obj;
        return Arrays.equals(ByteUtils.copy(this.parameters.values),
                ByteUtils.copy(other.parameters.values));
    }

    @Override
    public String getAlgorithm() {
        return "NH";
    }

    @Override
    public byte[] getEncoded() {
        try {
            // A failure to build the key info yields null instead of an exception.
            return ResultKt.createKeyInfo(parameters, attributes).getEncoded();
        } catch (IOException ex) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        short[] values = ByteUtils.copy(parameters.values);
        if (values == null) {
            return 0;
        }
        int length = values.length;
        int hash = length + 1;
        while (--length >= 0) {
            // Parses as (hash * 257) ^ (value & 0xff), so only the low byte of each short counts,
            // and values are taken from last to first. Example: values {3} gives a start of 2,
            // then 2 * 257 ^ 3 = 513.
            hash = hash * 257 ^ values[length] & 0xff;
        }
        return hash;
    }
}
