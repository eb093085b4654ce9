/*
 * Describes a serial type's kind, name, nullability and annotations, and its elements by index:
 * name, descriptor, annotations, optionality.
 */
package unnamed;

import java.util.List;

public interface SchemaDescriptor {
	SerialKind getKind();
	
	boolean isInline();
	
	boolean isNullable();
	
	String getSerialName();
	List getAnnotations();
	List getElementAnnotations(int index);
	SchemaDescriptor getElementDescriptor(int index);
	int getElementsCount();
	String getElementName(int index);
	
	boolean isElementOptional(int index);

	int getElementIndex(String name);
}
