/*
 * Creates shared factory instances once, when the class initializes, each built with a fixed
 * integer constructor argument. Several instances share a type and differ only in that argument.
 */
package app.audio;

import app.settings2.SwitchableHelper;

import providers.ProviderFactory;

import lookup.LookupFactory;

import switching.SwitchFactory;

public abstract class DefaultFactories {
    public static final SwitchFactory defaultFactory = new SwitchFactory(6);
    public static final ProviderFactory defaultProvider = new ProviderFactory(7);
    public static final SwitchableHelper defaultIdFactory = new SwitchableHelper(7);
    public static final LookupFactory defaultLookup = new LookupFactory(7);
    public static final SwitchFactory nullFactory = new SwitchFactory(7);
    public static final LookupFactory lookupFactory9 = new LookupFactory(9);
    public static final SwitchFactory factory9 = new SwitchFactory(9);
}
