/*
 * Base descriptor for a package fragment in the Kotlin compiler's descriptor model. It is named
 * after the last segment of fqName, or the special root name for the root package. It has no
 * annotations or source, and its container is its module. Visitors receive
 * visitPackageFragmentDescriptor, and toString returns description.
 */
package app.fragments

import org.jetbrains.kotlin.descriptors.DeclarationDescriptorVisitor
import org.jetbrains.kotlin.descriptors.ModuleDescriptor
import org.jetbrains.kotlin.descriptors.PackageFragmentDescriptor
import org.jetbrains.kotlin.descriptors.SourceElement
import org.jetbrains.kotlin.descriptors.annotations.Annotations
import org.jetbrains.kotlin.descriptors.impl.DeclarationDescriptorNonRootImpl
import org.jetbrains.kotlin.name.FqName
import org.jetbrains.kotlin.name.SpecialNames

abstract class PackageFragment(module: ModuleDescriptor, override val fqName: FqName) :
    DeclarationDescriptorNonRootImpl(
        module,
        Annotations.EMPTY,
        if (fqName.isRoot) SpecialNames.ROOT_PACKAGE else fqName.shortName(),
        SourceElement.NO_SOURCE
    ),
    PackageFragmentDescriptor {
    val description = "package $fqName of $module"

    final override fun <R, D> accept(v: DeclarationDescriptorVisitor<R, D>, d: D): R =
        v.visitPackageFragmentDescriptor(this, d)

    /**
     * The cast holds because module is the containing declaration passed to the superclass
     * constructor.
     */
    final override fun getContainingDeclaration(): ModuleDescriptor =
        super.getContainingDeclaration() as ModuleDescriptor

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE

    final override fun toString(): String = description
}
