package org.pfsw.odem;

/**
 * Stand-in for the outside visitor of types. The answer tells whether the visit goes on.
 */
public interface ITypesVisitor
{
	public boolean visitType(IType type);
}
