/*
 * Supplies the constructor list for a given-functions scope of a class. The list holds one
 * descriptor named clone, built with no source element and tied to the containing class. It is set
 * up with that class's default type, the built-ins Any type, three empty lists, modality 3 and
 * protected visibility.
 */
package builtins;

import descriptors.SharedViewModelHolder;
import descriptors.SourceElements;
import descriptors.SourceElement;
import descriptors.MemberVisibility;

import descriptors.impl.KotlinType;
import descriptors.impl.ClassDescriptor;
import descriptors.impl.FunctionDescriptor;

import devicehelpers.EmptyList;

import resolve.FormField;

import name.Name;

import storage.StorageManager;

import types.InfoTextKt;

import app.scope.GivenFunctionsScope;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CloneableDescriptor extends GivenFunctionsScope {

    /**
     * Shared name for the single descriptor built in getConstructors.
     */
    public static final Name CLONE_NAME = Name.identifier("clone");

    @Override
    public final List getConstructors() {
        SourceElement source = SourceElements.NO_SOURCE;
        ClassDescriptor containingClass = this.containingClass;

        FunctionDescriptor constructor = FunctionDescriptor.createConstructor(containingClass, CLONE_NAME, 1, source);
        KotlinType returnType = containingClass.getDefaultType();
        InfoTextKt type = FormField.builtInsOf(containingClass).getAnyType();

        MemberVisibility annotations = SharedViewModelHolder.PROTECTED;
        EmptyList emptyList = EmptyList.INSTANCE;

        // 3 is the modality passed to the descriptor
        constructor.initialize(null, returnType, emptyList, emptyList, emptyList, type, 3, annotations);
        // The list always holds exactly one element.
        return CollectionsKt.listOf(constructor);
    }

    /**
     * Both arguments go to the base scope, which supplies the containingClass read in
     * getConstructors.
     */
    public CloneableDescriptor(StorageManager storageManager, ClassDescriptor containingClass) {
        super(storageManager, containingClass);
    }
}
