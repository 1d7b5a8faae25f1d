/*
 * Holds a member id and a block time, both private and assigned only by the constructor.
 */
package quaridor.connectlybase.data.api.model;

public class BlockUserMessagesRequest {
    private String memberId;
    private long blockTime;

    public BlockUserMessagesRequest(String memberId, long blockTime) {
        this.memberId = memberId;
        this.blockTime = blockTime;
    }
}
