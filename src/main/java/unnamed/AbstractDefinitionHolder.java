/*
 * Abstract Candidate subtype holding a public DefinitionSet field that starts as null.
 */
package unnamed;

public abstract class AbstractDefinitionHolder
        extends Candidate {

    public DefinitionSet definitions = null;

}
