/*
 * Four constants without data; their ordinals run from 0 to 3.
 */
package t9;

public enum JdkMemberStatus {
    HIDDEN,
    VISIBLE,
    NOT_CONSIDERED,
    DROP;

    JdkMemberStatus() {}
}
