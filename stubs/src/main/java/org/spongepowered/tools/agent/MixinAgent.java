// Stand-in: a Java agent that merges the mixins of the config named in its argument into their targets with ASM as those load.
package org.spongepowered.tools.agent;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public class MixinAgent implements ClassFileTransformer, Opcodes {
	static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";
	Map<String, List<ClassNode>> mixins = new HashMap<>();
	public static void premain(String config, Instrumentation instrumentation) throws IOException {
		MixinAgent agent = new MixinAgent();
		JsonObject json = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(config))).getAsJsonObject();
		for (JsonElement name : json.getAsJsonArray("mixins")) {
			ClassNode mixin = read(ClassLoader.getSystemResourceAsStream((json.get("package").getAsString() + "." + name.getAsString()).replace('.', '/') + ".class").readAllBytes());
			for (Object target : (List<?>) annotation(mixin.invisibleAnnotations, "Mixin").get("value"))
				agent.mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(mixin);
		}
		instrumentation.addTransformer(agent);
	}
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (!mixins.containsKey(name)) return null;
		try {
			ClassNode target = read(bytes);
			for (ClassNode mixin : mixins.get(name)) weave(target, mixin);
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
			target.accept(writer);
			return writer.toByteArray();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}
	private static ClassNode read(byte[] bytes) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
		return node;
	}
	private static Map<String, Object> annotation(List<AnnotationNode> annotations, String name) {
		for (AnnotationNode a : annotations == null ? List.<AnnotationNode>of() : annotations)
			if (a.desc.equals("Lorg/spongepowered/asm/mixin/" + name + ";")) return values(a);
		return null;
	}
	private static Map<String, Object> values(Object annotation) {
		AnnotationNode a = (AnnotationNode) (annotation instanceof List<?> list ? list.get(0) : annotation);
		Map<String, Object> values = new HashMap<>();
		for (int i = 0; a.values != null && i < a.values.size(); i += 2) values.put((String) a.values.get(i), a.values.get(i + 1));
		return values;
	}
	private static void weave(ClassNode target, ClassNode mixin) {
		if ((mixin.access & ACC_INTERFACE) != 0) target.interfaces.add(mixin.name);
		Remapper remapper = new SimpleRemapper(mixin.name, target.name);
		for (MethodNode method : mixin.methods) {
			Map<String, Object> accessor = annotation(method.invisibleAnnotations, "gen/Accessor");
			if (accessor != null) {
				FieldNode field = target.fields.stream().filter(f -> f.name.equals(accessor.get("value"))).findFirst().orElseThrow();
				MethodNode setter = new MethodNode(ACC_PUBLIC, method.name, method.desc, null, null);
				setter.instructions = list(new VarInsnNode(ALOAD, 0), new VarInsnNode(Type.getType(field.desc).getOpcode(ILOAD), 1),
						new FieldInsnNode(PUTFIELD, target.name, field.name, field.desc), new InsnNode(RETURN));
				target.methods.add(setter);
			}
			if ((method.access & ACC_ABSTRACT) != 0 || method.name.equals("<init>")) continue;
			MethodNode handler = new MethodNode(method.access, method.name, remapper.mapMethodDesc(method.desc), method.signature, null);
			method.accept(new MethodRemapper(handler, remapper));
			Map<String, Object> inject = annotation(method.invisibleAnnotations, "injection/Inject");
			Map<String, Object> redirect = annotation(method.invisibleAnnotations, "injection/Redirect");
			for (MethodNode into : target.methods) {
				if (inject != null && named(into, inject)) inject(target, into, handler, inject);
				if (redirect != null && named(into, redirect)) redirect(target, into, handler, (String) values(redirect.get("at")).get("target"));
			}
			target.methods.add(handler);
		}
	}
	private static boolean named(MethodNode method, Map<String, Object> annotation) {
		return ((List<?>) annotation.get("method")).stream().anyMatch(n -> n.equals(method.name) || n.equals(method.name + method.desc));
	}
	private static InsnList list(AbstractInsnNode... insns) {
		InsnList list = new InsnList();
		for (AbstractInsnNode insn : insns) list.add(insn);
		return list;
	}
	private static MethodInsnNode call(ClassNode target, MethodNode handler) {
		return new MethodInsnNode((handler.access & ACC_STATIC) != 0 ? INVOKESTATIC : INVOKESPECIAL, target.name, handler.name, handler.desc);
	}
	private static void inject(ClassNode target, MethodNode method, MethodNode handler, Map<String, Object> annotation) {
		Type returnType = Type.getReturnType(method.desc);
		int info = method.maxLocals++, slot = (method.access & ACC_STATIC) != 0 ? 0 : 1;
		InsnList insns = list(new TypeInsnNode(NEW, CIR), new InsnNode(DUP), new MethodInsnNode(INVOKESPECIAL, CIR, "<init>", "()V"), new VarInsnNode(ASTORE, info));
		if (slot == 1) insns.add(new VarInsnNode(ALOAD, 0));
		for (Type arg : Type.getArgumentTypes(method.desc)) {
			insns.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
			slot += arg.getSize();
		}
		insns.add(list(new VarInsnNode(ALOAD, info), call(target, handler)));
		if (Boolean.TRUE.equals(annotation.get("cancellable"))) {
			LabelNode proceed = new LabelNode();
			insns.add(list(new VarInsnNode(ALOAD, info), new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z"), new JumpInsnNode(IFEQ, proceed)));
			if (returnType != Type.VOID_TYPE) insns.add(list(new VarInsnNode(ALOAD, info), new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"),
					new TypeInsnNode(CHECKCAST, returnType.getInternalName())));
			insns.add(list(new InsnNode(returnType.getOpcode(IRETURN)), proceed));
		}
		AbstractInsnNode at = method.instructions.getLast();
		while (at.getOpcode() != returnType.getOpcode(IRETURN)) at = at.getPrevious();
		if (values(annotation.get("at")).get("value").equals("HEAD")) method.instructions.insert(insns);
		else method.instructions.insertBefore(at, insns);
	}
	private static void redirect(ClassNode target, MethodNode method, MethodNode handler, String invoked) {
		for (AbstractInsnNode insn : method.instructions.toArray()) {
			if (!(insn instanceof MethodInsnNode call) || !invoked.equals("L" + call.owner + ";" + call.name + call.desc)) continue;
			InsnList insns = new InsnList();
			if ((handler.access & ACC_STATIC) == 0) {
				Type[] args = Type.getArgumentTypes(handler.desc);
				int first = method.maxLocals;
				for (Type arg : args) method.maxLocals += arg.getSize();
				for (int i = args.length - 1, slot = method.maxLocals; i >= 0; i--) insns.add(new VarInsnNode(args[i].getOpcode(ISTORE), slot -= args[i].getSize()));
				insns.add(new VarInsnNode(ALOAD, 0));
				for (int i = 0, slot = first; i < args.length; slot += args[i++].getSize()) insns.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
			}
			insns.add(call(target, handler));
			method.instructions.insert(insn, insns);
			method.instructions.remove(insn);
		}
	}
}