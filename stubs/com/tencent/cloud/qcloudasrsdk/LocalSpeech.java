// Stand-in for the Tencent cloud ASR SDK (not served): the recognition both recognizers hand on
// to. The audio bytes go to a temporary file, ffmpeg turns them into 16 kHz mono 16-bit WAV when
// they are not that already, and Debian's pocketsphinx (its en-us model) reads the WAV:
// `pocketsphinx single` where pocketsphinx 5 is installed, else `pocketsphinx_continuous -infile`.
package com.tencent.cloud.qcloudasrsdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalSpeech {
    private static final Pattern TEXT = Pattern.compile("\"t\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** The recognized text, words separated by spaces; "" when nothing was heard. */
    public static String recognize(byte[] audio, String format) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("asr").toFile();
        try {
            File input = new File(dir, "in." + (format == null || format.isEmpty() ? "bin" : format));
            Files.write(input.toPath(), audio);
            File wav = input;
            if (!isPcm16kMono(audio)) {
                wav = new File(dir, "audio.wav");
                run(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-i", input.getPath(),
                        "-ar", "16000", "-ac", "1", "-acodec", "pcm_s16le", wav.getPath()));
            }
            if (onPath("pocketsphinx")) {
                StringBuilder text = new StringBuilder();
                Matcher m = TEXT.matcher(run(Arrays.asList("pocketsphinx", "single", wav.getPath())));
                while (m.find()) text.append(text.length() == 0 ? "" : " ").append(m.group(1).replace("\\\"", "\""));
                return text.toString();
            }
            String out = run(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null"));
            return out.trim().replaceAll("\\s+", " ");
        } finally {
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        }
    }

    private static boolean isPcm16kMono(byte[] b) {
        if (b.length < 44 || !new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(b, 8, 8, StandardCharsets.US_ASCII).equals("WAVEfmt ")) return false;
        int format = (b[20] & 0xff) | (b[21] & 0xff) << 8;
        int channels = (b[22] & 0xff) | (b[23] & 0xff) << 8;
        int rate = (b[24] & 0xff) | (b[25] & 0xff) << 8 | (b[26] & 0xff) << 16 | (b[27] & 0xff) << 24;
        int bits = (b[34] & 0xff) | (b[35] & 0xff) << 8;
        return format == 1 && channels == 1 && rate == 16000 && bits == 16;
    }

    private static boolean onPath(String name) {
        String path = System.getenv("PATH");
        if (path == null) return false;
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, name).canExecute()) return true;
        }
        return false;
    }

    /** Runs the command and gives its stdout; a non-zero exit is an IOException. */
    private static String run(List<String> command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(new ArrayList<>(command))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        int code = process.waitFor();
        if (code != 0) throw new IOException(command.get(0) + " exited with " + code);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
