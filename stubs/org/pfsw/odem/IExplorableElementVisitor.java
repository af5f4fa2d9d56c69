package org.pfsw.odem;

/**
 * Stand-in for the outside visitor of containers, namespaces and types. Each visit answers whether
 * the visit goes on.
 */
public interface IExplorableElementVisitor
{
	public boolean visitContainer(IContainer container);

	public boolean visitNamespace(INamespace namespace);

	public boolean visitType(IType type);
}
