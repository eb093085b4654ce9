package unnamed;

/**
 * Callback that receives a changed index and a selected ExchangeLogoSource.
 */
public interface SelectionListener {
    void onIndexChanged(int index);

    void onSelected(ExchangeLogoSource exchangeLogoSource);
}
