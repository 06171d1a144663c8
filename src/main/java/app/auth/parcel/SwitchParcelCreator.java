/*
 * Rebuilds one of many parcelable request, result and option types from a Parcel, choosing the
 * type by the integer kind fixed when the creator is constructed. Each branch of createFromParcel
 * follows the same shape. It takes an end position from ParcelReader.validateHeader and reads
 * tagged fields until the parcel position reaches that end, dispatching on the low 16 bits of each
 * tag and skipping ids it does not know. It then calls ParcelReader.finishHeader and passes the
 * collected values to the target constructor. newArray uses the same kind to allocate a typed
 * array, so both switches must map each kind to the same class. Several branches read nested
 * values whose types are built by other branches of this switch.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.auth.api.identity.AccountSwitchOptions;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.LoadingPaneOptions;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.identity.SelectableId;
import com.google.android.gms.auth.api.identity.SignInOptions;
import com.google.android.gms.auth.api.identity.SignInScreenOptions;
import com.google.android.gms.auth.api.identity.TokenRequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import app.home.support.ParcelReader;

import java.util.ArrayList;

/**
 * A single parcelable creator whose per-class implementation is selected by a
 * kind constant. The {@code createFromParcel} switch mirrors the switch in
 * {@code newArray}.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Values 0 through 28 each pick one
     * class, and any other value, negative ones included, falls to the default branch that builds
     * RevokeAccessRequest. Because the field is final, a given creator instance always produces
     * the same type.
     */
    public final int kind;

    /**
     * Accepts any int without checking it. An unknown kind is not rejected; both methods silently
     * map it to their default RevokeAccessRequest handling.
     */
    public SwitchParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a new object whose class depends on kind. A field id a branch does not list goes to
     * skipField, and a field that never appears leaves its local at its initial value (false, 0,
     * null, or the empty strings in kind 7). When a field id appears more than once, each read
     * overwrites the previous one, so the last occurrence wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every branch ends in a return, so no case falls through into the next. The default
        // branch also catches kinds outside 0 to 28.
        switch (kind) {
            case 0: {
                // The position returned here bounds the loop below, so reading stops at this
                // object's end rather than running into whatever the caller reads next from the
                // same parcel.
                int end = ParcelReader.validateHeader(parcel);
                boolean value = false;
                // Each pass reads one tag int and then hands that tag to exactly one reader or to
                // skipField. The position therefore moves through the object field by field until
                // it reaches end.
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    // Casting the tag to char keeps only its low 16 bits as the field id, while
                    // the full tag is still passed to the reader. For example, a tag of 65537
                    // (0x00010001) casts to field 1 and is read as the boolean here.
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        value = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                // Called with the same end returned by validateHeader, after the loop has exited.
                // Every branch pairs the two calls this way, and a new branch should do the same.
                ParcelReader.finishHeader(end, parcel);
                // If field 1 never appears, the FlagRequest is built with false.
                return new FlagRequest(value);
            }
            // No field ids are recognised here. Every tag goes to skipField, so any content in the
            // parcel is discarded and an EmptyPayload is built regardless of what was written.
            case 1: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyPayload();
            }
            // Same skip-everything body as kind 1; only the returned class differs.
            case 2: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyResult();
            }
            // Kinds 0, 3 and 4 read the same single boolean from field 1 and differ only in the
            // class returned. Changing one of these layouts does not change the others.
            case 3: {
                int end = ParcelReader.validateHeader(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        value = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new FlagPayload(value);
            }
            case 4: {
                int end = ParcelReader.validateHeader(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        value = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new FlagResult(value);
            }
            // Field 1 is a PendingIntent and field 2 a NamedBundle, which is the type kind 6
            // builds, read through NamedBundle.CREATOR. Either stays null if its field is absent.
            case 5: {
                int end = ParcelReader.validateHeader(parcel);
                PendingIntent intent = null;
                NamedBundle named = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    // These nested comparisons dispatch on the field id the same way a switch
                    // would: id 1 reads the intent, id 2 the NamedBundle, and any other id is
                    // skipped.
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(tag, parcel);
                        } else {
                            named = (NamedBundle)
                                    ParcelReader.readParcelable(parcel, tag, NamedBundle.CREATOR);
                        }
                    } else {
                        intent = (PendingIntent)
                                ParcelReader.readParcelable(parcel, tag, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new IntentHolder(intent, named);
            }
            // Field 1 is the name string and field 2 the Bundle; both default to null.
            case 6: {
                int end = ParcelReader.validateHeader(parcel);
                String name = null;
                Bundle data = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(tag, parcel);
                        } else {
                            data = ParcelReader.readBundle(tag, parcel);
                        }
                    } else {
                        name = ParcelReader.readString(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new NamedBundle(name, data);
            }
            // Unlike most branches, type, displayName and id start as non-null empty strings, so
            // an absent field 1, 5 or 6 still hands the constructor a non-null value. The two
            // Bundles and redactedId stay null when absent.
            case 7: {
                int end = ParcelReader.validateHeader(parcel);
                String type = "";
                String displayName = "";
                String id = "";
                Bundle credentialData = null;
                Bundle candidateData = null;
                String redactedId = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    // The pre-check sends every id outside 1 to 6 to skipField, so the inner
                    // switch needs no default arm; each id that reaches it matches a case.
                    if (field != 1 && field != 2 && field != 3 && field != 4
                            && field != 5 && field != 6) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        switch (field) {
                            case 1:
                                type = ParcelReader.readString(tag, parcel);
                                break;
                            case 2:
                                credentialData = ParcelReader.readBundle(tag, parcel);
                                break;
                            case 3:
                                candidateData = ParcelReader.readBundle(tag, parcel);
                                break;
                            case 4:
                                redactedId = ParcelReader.readString(tag, parcel);
                                break;
                            case 5:
                                displayName = ParcelReader.readString(tag, parcel);
                                break;
                            case 6:
                                id = ParcelReader.readString(tag, parcel);
                                break;
                        }
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                // Arguments are passed in field-id order 1 through 6. Every branch in this switch
                // orders its constructor arguments by field id, which is the pattern to keep when
                // adding fields.
                return new MultiFieldPayload(
                        type, credentialData, candidateData, redactedId, displayName, id);
            }
            // Kinds 8, 9 and 11 each read a single Bundle from field 1 and differ only in the
            // wrapper class they return. With field 1 absent, the wrapper receives null.
            case 8: {
                int end = ParcelReader.validateHeader(parcel);
                Bundle data = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        data = ParcelReader.readBundle(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BundlePayload(data);
            }
            case 9: {
                int end = ParcelReader.validateHeader(parcel);
                Bundle data = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        data = ParcelReader.readBundle(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BundleRecord(data);
            }
            // Four fields: a list at id 1, a Bundle at 2, a String at 3 and a ResultReceiver at 4.
            // The list elements have the type kind 7 builds.
            case 10: {
                int end = ParcelReader.validateHeader(parcel);
                ArrayList<MultiFieldPayload> options = null;
                Bundle extras = null;
                String credentialData = null;
                ResultReceiver receiver = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(tag, parcel);
                                } else {
                                    receiver = (ResultReceiver)
                                            ParcelReader.readParcelable(
                                                    parcel, tag, ResultReceiver.CREATOR);
                                }
                            } else {
                                credentialData = ParcelReader.readString(tag, parcel);
                            }
                        } else {
                            extras = ParcelReader.readBundle(tag, parcel);
                        }
                    } else {
                        // The whole list is read in one call for field 1. If field 1 is absent,
                        // options stays null rather than becoming an empty list.
                        options = ParcelReader.readTypedList(
                                parcel, tag, MultiFieldPayload.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                // Values reach GetCredentialRequest in field-id order: the list, the Bundle, the
                // field 3 string, then the receiver.
                return new GetCredentialRequest(options, extras, credentialData, receiver);
            }
            case 11: {
                int end = ParcelReader.validateHeader(parcel);
                Bundle data = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        data = ParcelReader.readBundle(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BundleWrapper(data);
            }
            // Kinds 12, 13 and 21 all read one PendingIntent from field 1 and differ only in the
            // class returned.
            case 12: {
                int end = ParcelReader.validateHeader(parcel);
                PendingIntent intent = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        intent = (PendingIntent)
                                ParcelReader.readParcelable(parcel, tag, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new IntentWrapper(intent);
            }
            case 13: {
                int end = ParcelReader.validateHeader(parcel);
                PendingIntent intent = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        intent = (PendingIntent)
                                ParcelReader.readParcelable(parcel, tag, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new TokenOption(intent);
            }
            // Kinds 14 through 17, like kinds 1 and 2, skip every field and return a fresh
            // instance built with no arguments.
            case 14: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyRecord();
            }
            case 15: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyMarker();
            }
            case 16: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyInfo();
            }
            case 17: {
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.finishHeader(end, parcel);
                return new EmptyConfig();
            }
            // The largest layout here, with eleven field ids. When their fields are absent, the
            // four booleans default to false, callingUid defaults to 0, and every object-valued
            // local stays null.
            case 18: {
                int end = ParcelReader.validateHeader(parcel);
                boolean offlineAccess = false;
                boolean idToken = false;
                boolean serverAuthCode = false;
                boolean forceCodeForRefreshToken = false;
                int callingUid = 0;
                ArrayList<Scope> scopeList = null;
                String serverClientId = null;
                Account account = null;
                String hostedDomain = null;
                String pageConsentState = null;
                Bundle additionalParams = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    // Switching on the char field id handles ids 1 through 11. The default arm
                    // skips id 0 and any id above 11.
                    switch ((char) tag) {
                        case 1:
                            // Scopes arrive as one typed list read through Scope.CREATOR, not as
                            // separate fields.
                            scopeList = ParcelReader.readTypedList(parcel, tag, Scope.CREATOR);
                            break;
                        case 2:
                            serverClientId = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:
                            offlineAccess = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 4:
                            idToken = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 5:
                            account = (Account)
                                    ParcelReader.readParcelable(parcel, tag, Account.CREATOR);
                            break;
                        case 6:
                            hostedDomain = ParcelReader.readString(tag, parcel);
                            break;
                        case 7:
                            pageConsentState = ParcelReader.readString(tag, parcel);
                            break;
                        case 8:
                            // Field 8 is a boolean that sits between the string at 7 and the
                            // Bundle at 9. The constructor call keeps this id order instead of
                            // grouping the booleans together.
                            serverAuthCode = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 9:
                            additionalParams = ParcelReader.readBundle(tag, parcel);
                            break;
                        case 10:
                            forceCodeForRefreshToken = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 11:
                            // Field 11 is the only int-valued field in this branch and is read
                            // with readIntField.
                            callingUid = ParcelReader.readIntField(tag, parcel);
                            break;
                        default:
                            ParcelReader.skipField(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                // Argument order mirrors ids 1 through 11. Several arguments share the type
                // boolean or String, so reordering parameters or locals without checking ids would
                // swap values with no compile error.
                return new AuthorizationRequest(
                        scopeList, serverClientId, offlineAccess, idToken, account, hostedDomain,
                        pageConsentState, serverAuthCode, additionalParams,
                        forceCodeForRefreshToken, callingUid);
            }
            // Seven fields: three strings, a string list at id 4, a GoogleSignInAccount at 5, a
            // PendingIntent at 6 and a Bundle at 7, all null when absent.
            case 19: {
                int end = ParcelReader.validateHeader(parcel);
                String serverAuthCode = null;
                String idToken = null;
                String grantedScopes = null;
                ArrayList<String> allowedDevices = null;
                GoogleSignInAccount signInAccount = null;
                PendingIntent intent = null;
                Bundle additionalParams = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:
                            serverAuthCode = ParcelReader.readString(tag, parcel);
                            break;
                        case 2:
                            idToken = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:
                            grantedScopes = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:
                            // Field 4 is read with readStringList, distinct from the readTypedList
                            // calls used elsewhere for lists of parcelable elements.
                            allowedDevices = ParcelReader.readStringList(tag, parcel);
                            break;
                        case 5:
                            signInAccount = (GoogleSignInAccount)
                                    ParcelReader.readParcelable(parcel, tag, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            intent = (PendingIntent)
                                    ParcelReader.readParcelable(parcel, tag, PendingIntent.CREATOR);
                            break;
                        case 7:
                            additionalParams = ParcelReader.readBundle(tag, parcel);
                            break;
                        default:
                            ParcelReader.skipField(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new AuthorizationResult(
                        serverAuthCode, idToken, grantedScopes, allowedDevices, signInAccount,
                        intent, additionalParams);
            }
            // Eight fields, four of them nested parcelables whose types are built by kinds 28, 25,
            // 27 and 26 of this same switch, each read through its own CREATOR. Booleans default
            // to false and the count to 0.
            case 20: {
                int end = ParcelReader.validateHeader(parcel);
                SignInOptions options = null;
                TokenRequestOptions tokenRequest = null;
                String nonce = null;
                boolean parentalControlsEnabled = false;
                int childrenWithNoAccountCount = 0;
                LoadingPaneOptions loadingPane = null;
                AccountSwitchOptions switchView = null;
                boolean accountSwitchingEnabled = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:
                            options = (SignInOptions)
                                    ParcelReader.readParcelable(parcel, tag,
                                            SignInOptions.CREATOR);
                            break;
                        case 2:
                            tokenRequest = (TokenRequestOptions)
                                    ParcelReader.readParcelable(parcel, tag,
                                            TokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            nonce = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:
                            parentalControlsEnabled = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 5:
                            // Field 5 is an int count read with readIntField; it stays 0 if
                            // absent.
                            childrenWithNoAccountCount = ParcelReader.readIntField(tag, parcel);
                            break;
                        case 6:
                            loadingPane = (LoadingPaneOptions)
                                    ParcelReader.readParcelable(parcel, tag,
                                            LoadingPaneOptions.CREATOR);
                            break;
                        case 7:
                            switchView = (AccountSwitchOptions)
                                    ParcelReader.readParcelable(parcel, tag,
                                            AccountSwitchOptions.CREATOR);
                            break;
                        case 8:
                            accountSwitchingEnabled = ParcelReader.readBoolean(tag, parcel);
                            break;
                        default:
                            ParcelReader.skipField(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BeginSignInRequest(
                        options, tokenRequest, nonce, parentalControlsEnabled,
                        childrenWithNoAccountCount, loadingPane, switchView, accountSwitchingEnabled);
            }
            // A single PendingIntent at field 1, the same layout as kinds 12 and 13.
            case 21: {
                int end = ParcelReader.validateHeader(parcel);
                PendingIntent intent = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        intent = (PendingIntent)
                                ParcelReader.readParcelable(parcel, tag, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new BeginSignInResult(intent);
            }
            // Field 1 is the id string and field 2 the boolean. The constructor takes the id
            // first, following id order rather than the order the locals are declared.
            case 22: {
                int end = ParcelReader.validateHeader(parcel);
                boolean selected = false;
                String id = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(tag, parcel);
                        } else {
                            selected = ParcelReader.readBoolean(tag, parcel);
                        }
                    } else {
                        id = ParcelReader.readString(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new SelectableId(id, selected);
            }
            // Two string fields, id 1 into clientId and id 2 into tokenId; either may remain null.
            case 23: {
                int end = ParcelReader.validateHeader(parcel);
                String clientId = null;
                String tokenId = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(tag, parcel);
                        } else {
                            tokenId = ParcelReader.readString(tag, parcel);
                        }
                    } else {
                        clientId = ParcelReader.readString(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new ClearTokenRequest(clientId, tokenId);
            }
            // Seven fields: four strings at ids 1 to 4, a boolean at 5, an int style at 6
            // defaulting to 0, and a list at 7 whose elements have the type kind 22 builds.
            case 24: {
                int end = ParcelReader.validateHeader(parcel);
                String title = null;
                String signInButtonText = null;
                String signOutButtonText = null;
                String onSeeMoreClickStr = null;
                ArrayList<SelectableId> accounts = null;
                boolean showSpinner = false;
                int style = 0;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:
                            title = ParcelReader.readString(tag, parcel);
                            break;
                        case 2:
                            signInButtonText = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:
                            signOutButtonText = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:
                            onSeeMoreClickStr = ParcelReader.readString(tag, parcel);
                            break;
                        case 5:
                            showSpinner = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 6:
                            style = ParcelReader.readIntField(tag, parcel);
                            break;
                        case 7:
                            accounts = ParcelReader.readTypedList(parcel, tag,
                                    SelectableId.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new SignInScreenOptions(
                        title, signInButtonText, signOutButtonText, onSeeMoreClickStr, showSpinner,
                        style, accounts);
            }
            // Nine fields mixing booleans, strings, a string list at id 6 and a SelectableId list
            // at id 8. The locals are declared in a different order from the ids, but the
            // constructor call restores id order, with seedAccountsRequired (id 4) fourth.
            case 25: {
                int end = ParcelReader.validateHeader(parcel);
                boolean enabled = false;
                String sessionId = null;
                String startingAccountId = null;
                ArrayList<SelectableId> permittedDomains = null;
                ArrayList<String> disallowedAccountIds = null;
                String signInButtonText = null;
                boolean rememberPreferredAccount = false;
                String extraText = null;
                boolean seedAccountsRequired = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:
                            enabled = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 2:
                            sessionId = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:
                            startingAccountId = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:
                            seedAccountsRequired = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 5:
                            signInButtonText = ParcelReader.readString(tag, parcel);
                            break;
                        case 6:
                            disallowedAccountIds = ParcelReader.readStringList(tag, parcel);
                            break;
                        case 7:
                            rememberPreferredAccount = ParcelReader.readBoolean(tag, parcel);
                            break;
                        case 8:
                            permittedDomains = ParcelReader.readTypedList(
                                    parcel, tag, SelectableId.CREATOR);
                            break;
                        case 9:
                            extraText = ParcelReader.readString(tag, parcel);
                            break;
                        default:
                            ParcelReader.skipField(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new TokenRequestOptions(
                        enabled, sessionId, startingAccountId, seedAccountsRequired,
                        signInButtonText, disallowedAccountIds, rememberPreferredAccount,
                        permittedDomains, extraText);
            }
            // Field 1 is the boolean and field 2 the string, the reverse of kind 22's layout. The
            // constructor takes the boolean first.
            case 26: {
                int end = ParcelReader.validateHeader(parcel);
                String sessionId = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(tag, parcel);
                        } else {
                            sessionId = ParcelReader.readString(tag, parcel);
                        }
                    } else {
                        enabled = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new AccountSwitchOptions(enabled, sessionId);
            }
            // Field 2 holds raw bytes read with readByteArray, field 1 is a boolean and field 3 a
            // string. All three are passed to the constructor in id order.
            case 27: {
                int end = ParcelReader.validateHeader(parcel);
                byte[] startingEmail = null;
                boolean permitReauth = false;
                String replacementId = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(tag, parcel);
                            } else {
                                replacementId = ParcelReader.readString(tag, parcel);
                            }
                        } else {
                            startingEmail = ParcelReader.readByteArray(tag, parcel);
                        }
                    } else {
                        permitReauth = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new LoadingPaneOptions(
                        permitReauth, startingEmail, replacementId);
            }
            // A single boolean at field 1. This is the type kind 20 reads nested at its field 1.
            case 28: {
                int end = ParcelReader.validateHeader(parcel);
                boolean autoRequest = false;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    if ((char) tag != 1) {
                        ParcelReader.skipField(tag, parcel);
                    } else {
                        autoRequest = ParcelReader.readBoolean(tag, parcel);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new SignInOptions(autoRequest);
            }
            // Handles every kind not matched above, including negative and out-of-range values. It
            // reads a Scope list from field 1, an Account from field 2 and a string from field 3.
            default: {
                int end = ParcelReader.validateHeader(parcel);
                ArrayList<Scope> scopes = null;
                Account account = null;
                String idTokenNonceState = null;
                while (parcel.dataPosition() < end) {
                    int tag = parcel.readInt();
                    char field = (char) tag;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(tag, parcel);
                            } else {
                                idTokenNonceState = ParcelReader.readString(tag, parcel);
                            }
                        } else {
                            account = (Account)
                                    ParcelReader.readParcelable(parcel, tag, Account.CREATOR);
                        }
                    } else {
                        scopes = ParcelReader.readTypedList(parcel, tag, Scope.CREATOR);
                    }
                }
                ParcelReader.finishHeader(end, parcel);
                return new RevokeAccessRequest(scopes, account, idTokenNonceState);
            }
        }
    }

    /**
     * Allocates an array of the given size whose element class matches what createFromParcel
     * returns for the same kind. This mapping must stay in step with that switch; otherwise arrays
     * would be typed for a different class than the objects being unparcelled. The elements start
     * as null.
     */
    @Override
    public final Object[] newArray(int size) {
        // A negative size makes the array allocation throw NegativeArraySizeException in every
        // arm.
        switch (kind) {
            case 0: return new FlagRequest[size];
            case 1: return new EmptyPayload[size];
            case 2: return new EmptyResult[size];
            case 3: return new FlagPayload[size];
            case 4: return new FlagResult[size];
            case 5: return new IntentHolder[size];
            case 6: return new NamedBundle[size];
            case 7: return new MultiFieldPayload[size];
            case 8: return new BundlePayload[size];
            case 9: return new BundleRecord[size];
            case 10: return new GetCredentialRequest[size];
            case 11: return new BundleWrapper[size];
            case 12: return new IntentWrapper[size];
            case 13: return new TokenOption[size];
            case 14: return new EmptyRecord[size];
            case 15: return new EmptyMarker[size];
            case 16: return new EmptyInfo[size];
            case 17: return new EmptyConfig[size];
            case 18: return new AuthorizationRequest[size];
            case 19: return new AuthorizationResult[size];
            case 20: return new BeginSignInRequest[size];
            case 21: return new BeginSignInResult[size];
            case 22: return new SelectableId[size];
            case 23: return new ClearTokenRequest[size];
            case 24: return new SignInScreenOptions[size];
            case 25: return new TokenRequestOptions[size];
            case 26: return new AccountSwitchOptions[size];
            case 27: return new LoadingPaneOptions[size];
            case 28: return new SignInOptions[size];
            // Matches the default of createFromParcel, so out-of-range kinds consistently map to
            // RevokeAccessRequest in both methods.
            default: return new RevokeAccessRequest[size];
        }
    }
}
