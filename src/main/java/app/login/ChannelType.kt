/*
 * Lists the two channel kinds a caller can choose: message or voice.
 */
package app.login

/**
 * 通道类型枚举（消息或语音）
 */
enum class ChannelType {
    MESSAGE,
    VOICE
}
