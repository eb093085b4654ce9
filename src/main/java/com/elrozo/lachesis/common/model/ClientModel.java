/*
 * Identifies a client by numeric id and login and carries a blocked flag; equality and hashing use
 * only the id.
 */
package com.elrozo.lachesis.common.model;

public class ClientModel {
    private String login;
    private Long clientId;
    private Boolean blocked;

    /**
     * The no-argument constructor and the protected setters let subclasses fill login and id after
     * construction.
     */
    protected ClientModel() {

    }

    protected void setLogin(String login) {
        this.login = login;
    }

    protected void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public ClientModel(String login, Long clientId) {
        this.login = login;
        this.clientId = clientId;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ClientModel that = (ClientModel) o;

        // Only clientId counts, so two models with different logins but the same id are equal;
        // clientId must be set before equals or hashCode is called.
        return clientId.equals(that.clientId);
    }

    @Override
    public int hashCode() {
        return clientId.hashCode();
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }
}
