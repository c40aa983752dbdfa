/*
 * Lists four function kinds, each with a package name and a base simple name. nameForArity appends
 * the arity to that base, so SuspendFunction with arity 2 gives SuspendFunction2.
 */
package type.kinds;

import builtins.FunctionKinds;

import names.QualifiedName;

import names.SimpleName;

import app.settings2.SwitchableHelper;

public enum FunctionClassKind {
   Function(FunctionKinds.FUNCTION, "Function"),
   SuspendFunction(FunctionKinds.SUSPEND_FUNCTION, "SuspendFunction"),
   KFunction(FunctionKinds.K_FUNCTION, "KFunction"),
   KSuspendFunction(FunctionKinds.K_FUNCTION, "KSuspendFunction");

   public static final SwitchableHelper Factory = new SwitchableHelper(10);
   public final QualifiedName packageName;
   public final String simpleName;

   private FunctionClassKind(QualifiedName packageName, String simpleName) {
      this.packageName = packageName;
      this.simpleName = simpleName;
   }

   public final SimpleName nameForArity(int arity) {
      // Arity is appended as decimal text with no separator, so Function with 10 gives Function10.
      return SimpleName.of(this.simpleName + arity);
   }
}
