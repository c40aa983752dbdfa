package app.login;

/**
 * Login succeeded; isNewUser tells a first sign-in apart from a returning user.
 */
public final class AuthSuccess extends LoginState {
    public final boolean isNewUser;

    public AuthSuccess(boolean z) {
        this.isNewUser = z;
    }

    /**
     * Value equality on isNewUser, so repeated equal results compare equal.
     */
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AuthSuccess) && this.isNewUser == ((AuthSuccess) obj).isNewUser);
    }

    public int hashCode() {
        return Boolean.hashCode(this.isNewUser);
    }

    public String toString() {
        return "Success(isNewUser=" + this.isNewUser + ")";
    }
}
