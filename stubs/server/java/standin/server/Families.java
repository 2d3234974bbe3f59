// Stand-in for the app server's family endpoints (repository/server/service/FamilyTreeService): so far those the log-in path calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;
import standin.server.Store.Invitation;

import static standin.server.StandInServer.json;

/**
 * family_invitations (the invitations waiting for the signed-in user), family_invitations/connect
 * (an invitation link's connect_id, claimed after sign-up) and family_relations for the signed-in
 * user (UserRelationsServerModel: user, list, family_invitations), which AuthUserModel.init asks
 * for through MemberProvider after every log-in.
 */
final class Families {
    private final StandInServer server;
    private final Store store;

    Families(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "family_invitations", this::invitations);
        server.route("PUT", "family_invitations/connect", this::connect);
        server.route("GET", "family_relations", this::relations);
    }

    /** InvitationForFamiHouse of the pending invitations to the signed-in user. */
    private MockResponse invitations(Req q) {
        Account me = Accounts.user(store, q);
        JsonArray list = new JsonArray();
        for (Invitation inv : store.invitations) {
            if ("pending".equals(inv.status) && inv.inviteeUserId != null && inv.inviteeUserId == me.id) {
                list.add(inv.toJson(store));
            }
        }
        JsonObject o = new JsonObject();
        o.add("family_invitations", list);
        return json(200, o);
    }

    /** preAccepted: the invitation behind connect_id becomes the signed-in user's. */
    private MockResponse connect(Req q) {
        Account me = Accounts.user(store, q);
        String connectId = q.param("connect_id");
        for (Invitation inv : store.invitations) {
            if (connectId != null && connectId.equals(inv.connectId) && "pending".equals(inv.status)) {
                inv.inviteeUserId = me.id;
                JsonArray list = new JsonArray();
                list.add(inv.toJson(store));
                JsonObject o = new JsonObject();
                o.add("family_invitations", list);
                return json(200, o);
            }
        }
        throw Fail.notFound("No open invitation for this link");
    }

    /** getFamilyListById for the signed-in user; the family members come with the family area. */
    private MockResponse relations(Req q) {
        Account me = Accounts.user(store, q);
        if (!String.valueOf(me.id).equals(q.param("user_id"))) throw Fail.notFound("No family relations for user " + q.param("user_id"));
        JsonObject o = new JsonObject();
        o.add("user", me.toJson());
        o.add("list", new JsonArray());
        JsonArray sent = new JsonArray();
        if (q.bool("with_family_invitation")) {
            for (Invitation inv : store.invitations) {
                if (inv.fromUserId == me.id && "pending".equals(inv.status)) sent.add(inv.toJson(store));
            }
        }
        o.add("family_invitations", sent);
        return json(200, o);
    }
}
