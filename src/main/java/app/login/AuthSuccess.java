/*
 * Login landing state for a completed sign-in that carries whether the user is new; equality, hash
 * and text all derive from that one flag, so two states with the same flag are equal.
 */
package app.login;

import com.cysarex.assistant.auth.LoginLandingUiState;

public final class AuthSuccess extends LoginLandingUiState {
    public final boolean isNewUser;

    public AuthSuccess(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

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
