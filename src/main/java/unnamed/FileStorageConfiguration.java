/*
 * Immutable value holding three file-age limits in milliseconds; equality compares all three, and
 * the hash and text form also include a fixed maximum file size of 1048576 and folder size of
 * 10485760 that are not stored as fields.
 */
package unnamed;

public final class FileStorageConfiguration {

    public final long maxFileAgeForWriteMillis;

    public final long minFileAgeForReadMillis;

    public final long maxFileAgeForReadMillis;

    public FileStorageConfiguration(long maxFileAgeForWriteMillis, long minFileAgeForReadMillis, long maxFileAgeForReadMillis) {
        this.maxFileAgeForWriteMillis = maxFileAgeForWriteMillis;
        this.minFileAgeForReadMillis = minFileAgeForReadMillis;
        this.maxFileAgeForReadMillis = maxFileAgeForReadMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FileStorageConfiguration) {
            FileStorageConfiguration fileStorageConfiguration = (FileStorageConfiguration) o;
            // Only another FileStorageConfiguration can be equal; the fixed sizes need no
            // comparison because every instance shares them.
            return this.maxFileAgeForWriteMillis == fileStorageConfiguration.maxFileAgeForWriteMillis && this.minFileAgeForReadMillis == fileStorageConfiguration.minFileAgeForReadMillis && this.maxFileAgeForReadMillis == fileStorageConfiguration.maxFileAgeForReadMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.maxFileAgeForWriteMillis;
        long j2 = this.minFileAgeForReadMillis;
        long j3 = this.maxFileAgeForReadMillis;
        // Each long is folded to an int as high word XOR low word, then mixed by XOR and multiply
        // with 1000003; e.g. a limit of 5000 folds to 5000. The two trailing constants are the
        // fixed sizes.
        return ((((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ ((int) (j3 ^ (j3 >>> 32)))) * 1000003) ^ 1048576) * 1000003) ^ 10485760;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FileStorageConfiguration{maxFileAgeForWriteMillis=").append(this.maxFileAgeForWriteMillis)
                .append(", minFileAgeForReadMillis=").append(this.minFileAgeForReadMillis).append(", maxFileAgeForReadMillis=");
        return StringBuilderUtils.appendAndFinish(this.maxFileAgeForReadMillis, ", maxFileSize=1048576, maxFolderSize=10485760}", builder);
    }
}
