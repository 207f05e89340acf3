/*
 * Callback that receives a sticker pack chosen for adding; AddToWhatsAppListener implements it.
 */
package app.sticker.ui;

public interface PackAddListener {
    void addPack(StickerPack stickerPack);
}
