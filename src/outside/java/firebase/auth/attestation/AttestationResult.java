/*
 * Immutable value holding up to three nullable attestation tokens, compared, hashed and printed by
 * all three fields.
 */
package firebase.auth.attestation;

import helpers.ComposeHelpers;

public final class AttestationResult {

    /**
     * RecaptchaTokenListener fills exactly one of the three tokens and leaves the other two null;
     * its failure path leaves all three null.
     */
    public final String recaptchaV2Token;

    public final String playIntegrityToken;

    public final String recaptchaEnterpriseToken;

    public AttestationResult(String recaptchaV2Token, String playIntegrityToken, String recaptchaEnterpriseToken) {
        this.recaptchaV2Token = recaptchaV2Token;
        this.playIntegrityToken = playIntegrityToken;
        this.recaptchaEnterpriseToken = recaptchaEnterpriseToken;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two results are equal only when each token pair is equal, and a pair in which both
        // tokens are null counts as equal.
        if (obj == this) {
            return true;
        }
        if (obj instanceof AttestationResult) {
            AttestationResult other = (AttestationResult) obj;
            String v2Token = this.recaptchaV2Token;
            if (v2Token == null ? other.recaptchaV2Token == null : v2Token.equals(other.recaptchaV2Token)) {
                String integrityToken = this.playIntegrityToken;
                if (integrityToken == null ? other.playIntegrityToken == null : integrityToken.equals(other.playIntegrityToken)) {
                    String enterpriseToken = this.recaptchaEnterpriseToken;
                    if (enterpriseToken == null ? other.recaptchaEnterpriseToken == null : enterpriseToken.equals(other.recaptchaEnterpriseToken)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String v2Token = this.recaptchaV2Token;
        String integrityToken = this.playIntegrityToken;
        String enterpriseToken = this.recaptchaEnterpriseToken;
        // Each field's hash is mixed with the prime 1000003 in turn, and a null field contributes
        // 0. With all three tokens null the result is 1000003 cubed, wrapped to an int.
        return ((((v2Token == null ? 0 : v2Token.hashCode()) ^ 1000003) * 1000003) ^ (integrityToken == null ? 0 : integrityToken.hashCode())) * 1000003 ^ (enterpriseToken != null ? enterpriseToken.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("AttestationResult{recaptchaV2Token=").append(this.recaptchaV2Token)
                .append(", playIntegrityToken=").append(this.playIntegrityToken).append(", recaptchaEnterpriseToken=");
        // The final field and the closing brace are appended by ComposeHelpers, which returns the
        // finished string.
        return ComposeHelpers.appendAndBuild(this.recaptchaEnterpriseToken, "}", builder);
    }
}
