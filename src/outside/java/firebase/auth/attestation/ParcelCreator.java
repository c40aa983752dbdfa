package firebase.auth.attestation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzagw;

import authdata.AttestationData;
import authdata.AuthProvider;
import authdata.ProviderDetail;
import authdata.ProviderRequest;
import deserialization.ParcelReader;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    // selects the class that is read from the parcel and allocated by newArray
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {

// SignInResponse
            default:
                IdpResponse idpResponse = null;
                ProviderCredential providerCredential = null;
                AttestationData attestationData = null;
                int signInDataEnd = ParcelReader.readHeaderEnd(parcel);
                while (parcel.dataPosition() < signInDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            idpResponse = (IdpResponse) ParcelReader.readParcelable(parcel, readInt, IdpResponse.CREATOR);
                            break;
                        case 2:
                            providerCredential = (ProviderCredential) ParcelReader.readParcelable(parcel, readInt, ProviderCredential.CREATOR);
                            break;
                        case 3:
                            attestationData = (AttestationData) ParcelReader.readParcelable(parcel, readInt, AttestationData.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(signInDataEnd, parcel);
                SignInResponse signInResponse = new SignInResponse();
                signInResponse.response = idpResponse;
                signInResponse.credential = providerCredential;
                signInResponse.attestation = attestationData;
                return signInResponse;

// ProviderCredential
            case 5:
                int credentialDataEnd = ParcelReader.readHeaderEnd(parcel);
                String providerId = null;
                String idToken = null;
                boolean verified = false;
                while (parcel.dataPosition() < credentialDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            providerId = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0002':
                            idToken = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0003':
                            verified = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(credentialDataEnd, parcel);
                return new ProviderCredential(providerId, idToken, verified);

// ProviderInfo, locals are named after their parcel field numbers
            case 0:
                int infoDataEnd = ParcelReader.readHeaderEnd(parcel);
                String infoText1 = null;
                String infoText2 = null;
                String infoText5 = null;
                String infoText4 = null;
                String infoText3 = null;
                String infoText6 = null;
                boolean infoFlag = false;
                String infoText8 = null;
                while (parcel.dataPosition() < infoDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            infoText1 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0002':
                            infoText2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0003':
                            infoText3 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0004':
                            infoText4 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0005':
                            infoText5 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0006':
                            infoText6 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0007':
                            infoFlag = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case '\b':
                            infoText8 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(infoDataEnd, parcel);
                return new ProviderInfo(infoText1, infoText2, infoText5, infoText4, infoText3, infoText6, infoFlag, infoText8);

// IdpResponse
            case 1:
                int idpDataEnd = ParcelReader.readHeaderEnd(parcel);
                String idpName = null;
                String idpType = null;
                Boolean idpFlag = null;
                boolean idpVerified = false;
                ProviderInfo idpInfo = null;
                String idpTag = null;
                ArrayList idpProviderInfos = null;
                AttestationData idpAttestation = null;
                ArrayList idpIdentifiers = null;
                TimeWindow idpTimeWindow = null;
                zzagw idpTokenData = null;
                ProviderLists idpProviderLists = null;
                ArrayList idpProviderRequests = null;
                while (parcel.dataPosition() < idpDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            idpTokenData = (zzagw) ParcelReader.readParcelable(parcel, readInt, zzagw.CREATOR);
                            break;
                        case '\u0002':
                            idpInfo = (ProviderInfo) ParcelReader.readParcelable(parcel, readInt, ProviderInfo.CREATOR);
                            break;
                        case '\u0003':
                            idpName = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0004':
                            idpType = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0005':
                            idpProviderInfos = ParcelReader.readTypedList(parcel, readInt, ProviderInfo.CREATOR);
                            break;
                        case '\u0006':
                            idpIdentifiers = ParcelReader.readStringList(readInt, parcel);
                            break;
                        case '\u0007':
                            idpTag = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\b':
                            idpFlag = ParcelReader.readBooleanObject(readInt, parcel);
                            break;
                        case '\t':
                            idpTimeWindow = (TimeWindow) ParcelReader.readParcelable(parcel, readInt, TimeWindow.CREATOR);
                            break;
                        case '\n':
                            idpVerified = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case '\u000b':
                            idpAttestation = (AttestationData) ParcelReader.readParcelable(parcel, readInt, AttestationData.CREATOR);
                            break;
                        case '\f':
                            idpProviderLists = (ProviderLists) ParcelReader.readParcelable(parcel, readInt, ProviderLists.CREATOR);
                            break;
                        case '\r':
                            idpProviderRequests = ParcelReader.readTypedList(parcel, readInt, ProviderRequest.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(idpDataEnd, parcel);
                IdpResponse parsedResponse = new IdpResponse();
                parsedResponse.tokenData = idpTokenData;
                parsedResponse.info = idpInfo;
                parsedResponse.name = idpName;
                parsedResponse.type = idpType;
                parsedResponse.providerInfos = idpProviderInfos;
                parsedResponse.identifiers = idpIdentifiers;
                parsedResponse.tag = idpTag;
                parsedResponse.optionalFlag = idpFlag;
                parsedResponse.timeWindow = idpTimeWindow;
                parsedResponse.verified = idpVerified;
                parsedResponse.attestation = idpAttestation;
                parsedResponse.providerLists = idpProviderLists;
                parsedResponse.providerRequests = idpProviderRequests;
                return parsedResponse;

// TimeWindow
            case 2:
                int windowDataEnd = ParcelReader.readHeaderEnd(parcel);
                long startTime = 0;
                long endTime = 0;
                while (parcel.dataPosition() < windowDataEnd) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    switch (fieldId) {
                        case '\u0001':
                            startTime = ParcelReader.readLong(readInt, parcel);
                            break;
                        case '\u0002':
                            endTime = ParcelReader.readLong(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(windowDataEnd, parcel);
                return new TimeWindow(startTime, endTime);

// UserProfile
            case 3:
                int profileDataEnd = ParcelReader.readHeaderEnd(parcel);
                IdpResponse profileResponse = null;
                ArrayList profileProviders = null;
                ArrayList profileDetails = null;
                String profileLabel = null;
                String profileIdentifier = null;
                while (parcel.dataPosition() < profileDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            profileIdentifier = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0002':
                            profileLabel = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\u0003':
                            profileDetails = ParcelReader.readTypedList(parcel, readInt, ProviderDetail.CREATOR);
                            break;
                        case '\u0004':
                            profileProviders = ParcelReader.readTypedList(parcel, readInt, AuthProvider.CREATOR);
                            break;
                        case '\u0005':
                            profileResponse = (IdpResponse) ParcelReader.readParcelable(parcel, readInt, IdpResponse.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(profileDataEnd, parcel);
                UserProfile userProfile = new UserProfile();
                userProfile.identifier = profileIdentifier;
                userProfile.label = profileLabel;
                userProfile.providerDetails = profileDetails;
                userProfile.authProviders = profileProviders;
                userProfile.response = profileResponse;
                return userProfile;

// ProviderLists
            case 4:
                int listsDataEnd = ParcelReader.readHeaderEnd(parcel);
                ArrayList listProviders = null;
                ArrayList listDetails = null;
                while (parcel.dataPosition() < listsDataEnd) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            listDetails = ParcelReader.readTypedList(parcel, readInt, ProviderDetail.CREATOR);
                            break;
                        case '\u0002':
                            listProviders = ParcelReader.readTypedList(parcel, readInt, AuthProvider.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(listsDataEnd, parcel);
                return new ProviderLists(listDetails, listProviders);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ProviderInfo[size];
            case 1:
                return new IdpResponse[size];
            case 2:
                return new TimeWindow[size];
            case 3:
                return new UserProfile[size];
            case 4:
                return new ProviderLists[size];
            case 5:
                return new ProviderCredential[size];
            default:
                return new SignInResponse[size];
        }
    }
}
