// Stand-in for Firebase's (firebase-common, not served here) error for a request refused as too
// many, which Firebase Authentication's phone verification reports.
package com.google.firebase

class FirebaseTooManyRequestsException(message: String) : FirebaseException(message)
