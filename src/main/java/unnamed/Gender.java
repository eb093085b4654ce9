/*
 * Enum of two genders with fixed int codes: FEMALE 0, MALE 1.
 */
package unnamed;

public enum Gender {
    FEMALE(0),
    MALE(1);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
