package org.pfsw.odem;

/**
 * Stand-in for the outside visitor of namespaces. The answer tells whether the visit goes on.
 */
public interface INamespacesVisitor
{
	public boolean visitNamespace(INamespace namespace);
}
