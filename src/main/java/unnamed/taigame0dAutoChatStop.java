package unnamed;

final class taigame0dAutoChatStop implements MenuAction {
    public final void execute() {
        bikenvnChatThread.running = false;
    }
}
