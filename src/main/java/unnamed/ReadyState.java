/*
 * Four readiness states, declared in the ordinal order READY, NOT_READY, DONE, FAILED.
 */
package unnamed;

public enum ReadyState {

   READY,
   NOT_READY,
   DONE,
   FAILED;


   ReadyState() {}

}
